/*
 * Keeps two sets of variant totals. The per-book counts VariantsCount, qs and ks are reset by
 * clearBookCounters between books, and the OA-prefixed overall counts are only ever added to.
 */
package com.milaza.Tanach.Supplements.Variants;

public class VariantsCounter
    {
    public int VariantsCount;
    public int OAVariantsCount = 0;
    public int qs = 0;
    public int ks = 0;
    public int OAqs = 0;
    public int OAks = 0;

    public VariantsCounter()
        {
        clearBookCounters();
        }

    /**
     * One call counts one variant verse, with its qere and kethib counts.
     */
    public void count(int q, int k)
        {
        VariantsCount++;
        qs += q;
        ks += k;
        OAVariantsCount++;
        OAqs += q;
        OAks += k;
        }

    void clearBookCounters()
        {
        VariantsCount = 0;
        qs = 0;
        ks = 0;
        }

    }
