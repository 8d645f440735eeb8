package com.lmhsrdr.m;

/**
 * Told how the pay for item id ended.
 */
public interface PayListener {
    void onSuccess(int id);

    /**
     * The failure outcome, kept separate from a user cancel.
     */
    void onFalse(int id);

    void onCancel(int id);
}
