/*
 * Declares an empty presenter class that has no fields or methods.
 */
package com.example.modelsdoacaosolution.presenter;

public class RotinaTestesPresenter {
}
