/*
 * Unwraps a response whose nested data holds a single NeedComment; data must be present before
 * getNeedComment is called.
 */
package com.bravatro.ershoujie.type;

import greendao.NeedComment;

public class NeedCommentReplyData extends BaseRequestData {
	Data data;

	public NeedComment getNeedComment() {
		return data.getNeedComment();
	}

	static class Data {
		NeedComment comment;

		public NeedComment getNeedComment() {
			return comment;
		}
	}
}
