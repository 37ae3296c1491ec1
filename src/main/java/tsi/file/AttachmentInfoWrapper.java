package tsi.file;

import com.bralatix.sdk.file.AttachmentInfo;

/** Represents the classes that hold an attachment info object.
 * 
 */
public interface AttachmentInfoWrapper {

    /**
     * Gives access to the attachment info held by the implementing class.
     */
    public AttachmentInfo getAttachmentInfo();

}
