package com.jalvedor;

/**
 * The click listener that opObjectInterface.setOnClickListen takes.
 */
public interface opCListon {
}
