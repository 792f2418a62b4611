/*
 * Read-only pair of gold and point amounts, each zero when never assigned.
 */
package com.bravatro.ershoujie.type;

/**
 * 奖励的金币和积分
 */
public class Reward {
	int gold;
	int point;

	public int getGold() {
		return gold;
	}

	public int getPoint() {
		return point;
	}
}
