package com.lmhsrdr.m;

/**
 * Told just before the game process exits.
 */
public interface ExitListener {
    /**
     * Called just before the process ends, so work here must finish synchronously.
     */
    void onExit();
}
