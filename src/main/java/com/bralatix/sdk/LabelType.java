/*
 * Enumeration of label types; it declares no constants, so values() is empty.
 */
package com.bralatix.sdk;

public enum LabelType {
}
