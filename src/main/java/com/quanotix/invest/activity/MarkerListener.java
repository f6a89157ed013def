/*
 * Declares no methods, so implementing it only tags a type.
 */
package com.quanotix.invest.activity;

public interface MarkerListener {
}
