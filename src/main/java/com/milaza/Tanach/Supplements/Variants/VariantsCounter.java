package com.milaza.Tanach.Supplements.Variants;

/**
 * VariantsCount, qs and ks are per book and are reset by clearBookCounters. The OA fields add up
 * across all books and are never reset.
 */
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
     * One call counts one variant verse. The second argument is its kethib count and is added to
     * ks.
     */
    public void count(int q, int v)
        {
        VariantsCount++;
        qs += q;
        ks += v;
        OAVariantsCount++;
        OAqs += q;
        OAks += v;
        }

    void clearBookCounters()
        {
        VariantsCount = 0;
        qs = 0;
        ks = 0;
        }

    }
