package com.bralatix.sdk;

public interface LabelName {
}
