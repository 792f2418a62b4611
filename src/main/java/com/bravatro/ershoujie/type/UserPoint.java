/*
 * Read-only level progress made of current and next_level ints and a level_mark string, set from
 * outside the class and printed by toString.
 */
package com.bravatro.ershoujie.type;

public class UserPoint {
	int current;
	int next_level;
	String level_mark;
	public int getCurrent() {
		return current;
	}
	public int getNext_level() {
		return next_level;
	}
	public String getLevel_mark() {
		return level_mark;
	}
	@Override
	public String toString() {
		return "UserPoint{" +
				"current=" + current +
				", next_level=" + next_level +
				", level_mark='" + level_mark + '\'' +
				'}';
	}
}
