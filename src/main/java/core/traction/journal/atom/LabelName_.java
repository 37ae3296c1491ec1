/*
 * Abstract base that ties label names to the SDK LabelName interface, adding nothing.
 */
package core.traction.journal.atom;

import com.bralatix.sdk.LabelName;

public abstract class LabelName_ implements LabelName {
}
