package com.bralatix.sdk;

public interface Project {
	public String getName();
}
