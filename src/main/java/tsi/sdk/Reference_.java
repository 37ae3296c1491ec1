package tsi.sdk;

import com.bralatix.sdk.Reference;

/**
 * A reference of a given type.
 */
public class Reference_ implements Reference {
  private final ReferenceType_ type_;

  public Reference_(ReferenceType_ type) {
    type_ = type;
  }

  @Override
  public ReferenceType_ getType() {
    return type_;
  }
}
