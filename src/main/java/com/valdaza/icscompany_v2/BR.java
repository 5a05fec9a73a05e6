/*
 * Integer ids for the binding names "_all" and "vm", turned back into strings by InnerBrLookup.
 */
package com.valdaza.icscompany_v2;

public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
