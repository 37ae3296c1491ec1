package com.bralatix.sdk.file;

/**
 * Information about a file attached to an entry.
 */
public interface AttachmentInfo {
}
