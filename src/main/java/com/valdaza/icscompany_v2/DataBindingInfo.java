/*
 * Declares an empty public class with no fields or methods.
 */
package com.valdaza.icscompany_v2;

public class DataBindingInfo {

}
