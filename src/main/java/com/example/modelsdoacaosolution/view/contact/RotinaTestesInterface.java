/*
 * An empty contract: implementing classes take on no obligations at all.
 */
package com.example.modelsdoacaosolution.view.contact;

public interface RotinaTestesInterface {
}
