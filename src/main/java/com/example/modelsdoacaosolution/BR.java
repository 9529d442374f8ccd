/*
 * Holds the data-binding variable id table, which has only the catch-all id 0.
 */
package com.example.modelsdoacaosolution;

public class BR {
  public static final int _all = 0;
}
