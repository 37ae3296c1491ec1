/*
 * Reads a reference type's active and passive verbs and its eligibility for display as a comment
 * from its configuration, and can present the verbs and description as
 * ReferenceType_.DisplayProperties through an inner adapter. The verb getters without arguments
 * return null when the property is unset, while the eligibility flag defaults to true.
 * validateConfiguration always returns false, and setConfiguration only forwards to the base
 * class.
 */
package tsi.config;

import com.bralatix.sdk.Configuration;
import com.bralatix.sdk.ConfiguredElement;
import com.bralatix.sdk.props.SimpleProperties;

import java.io.PrintWriter;

import tsi.sdk.ReferenceType_;

public final class ReferenceTypeInfo extends ConfiguredElement {

    /**
     * Property keys read by the getters below; changing one changes which configuration entry is
     * looked up.
     */
    public final static String PROP_NAME_ACTIVE = "active";
    public final static String PROP_NAME_PASSIVE = "passive";
    public final static String PROP_NAME_ELIGIBLE_FOR_COMMENT = "eligible_for_comment";

    /**
     * Non-static inner class, so each adapter reads from its enclosing instance on every call and
     * reflects a later setConfiguration.
     */
    private final class DisplayPropertiesAdapter implements ReferenceType_.DisplayProperties {
        @Override
        public final String getActiveVoiceVerb() { return ReferenceTypeInfo.this.getActiveName(); }
        @Override
        public final String getPassiveVoiceVerb() { return ReferenceTypeInfo.this.getPassiveName(); }
        @Override
        public final String getDescription() { return ReferenceTypeInfo.this.getDescription(); }
    }

    @Override
    public final void setConfiguration(final Configuration config) { super.setConfiguration(config); }

    @Override public final boolean validateConfiguration(final Configuration cfg, final PrintWriter err) { return false; }

    /**
     * @see #getActiveName(String)
     */
    public final String getActiveName() { return this.getActiveName(null); }

    /**
     * @see #getPassiveName(String)
     */
    public final String getPassiveName() { return this.getPassiveName(null); }

    /**
     * Get the name for how this reference type is represented in an active voice.
     */
    public final String getActiveName(final String defval) { return SimpleProperties.loadString(getConfiguration(),PROP_NAME_ACTIVE,defval); }

    /**
     * Get the name for how this reference type is represented in a passive voice.
     */
    public final String getPassiveName(final String defval) { return SimpleProperties.loadString(getConfiguration(),PROP_NAME_PASSIVE,defval); }

    /**
     * A missing property yields true, so a reference type counts as eligible unless its
     * configuration says otherwise.
     */
    public boolean isEligibleForDisplayingAsComment() { return SimpleProperties.loadBoolean(getConfiguration(), PROP_NAME_ELIGIBLE_FOR_COMMENT, true); }

    /**
     * Returns a new adapter on each call; it holds no copies, so its values follow the current
     * configuration.
     */
    public final ReferenceType_.DisplayProperties asDisplayProperties() { return new DisplayPropertiesAdapter(); }

}
