/*
 * Declares no methods, so implementing classes take on no obligations.
 */
package com.example.modelsdoacaosolution.view.contact;

public interface SettingsInterface {
}
