package com.milaza.Tanach.Supplements.Statistics;

/**
 * One entry of a character tally, built by getPairs and written by StatisticsWriter.
 */
public class StatisticsPair {
    /** A Character and its integer count */

    public Character C;
    public int Count;
    StatisticsPair(Character C,int Count) {
	this.C=C;
	this.Count=Count;
    }

}
