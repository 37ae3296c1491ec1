package tsi.sdk;

public abstract class ReferenceType_ {

    /**
     * How a reference type is shown.
     */
    public interface DisplayProperties {
        public String getActiveVoiceVerb();

        public String getPassiveVoiceVerb();

        public String getDescription();
    }

    /**
     * @return the bits of this type, to test against a mask of types
     */
    public abstract int getType();
}
