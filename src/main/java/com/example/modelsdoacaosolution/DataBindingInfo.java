/*
 * Declares an empty public class that has no fields, constructors of its own or methods.
 */
package com.example.modelsdoacaosolution;

public class DataBindingInfo {

}
