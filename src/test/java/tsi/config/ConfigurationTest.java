/*
 * Checks configuration handling. A config file's configuration is rebuilt from its "template."
 * keys and keeps the description, name and path. A configuration without such keys is returned as
 * given. Reference type info reads its verbs, description and comment eligibility, with fallbacks
 * when the keys are absent.
 */
package tsi.config;

import static org.junit.jupiter.api.Assertions.*;

import com.bralatix.sdk.Configuration;

import java.io.File;
import java.util.Map;

import org.junit.jupiter.api.Test;

import tsi.sdk.ReferenceType_;

class ConfigurationTest {

    @Test
    void configFileMergesTemplateSettings() {
        File path = new File("x.listener");
        ConfigFile file = new ConfigFile();
        // "template.a" becomes "a" and "description" is kept. The plain key "b" is dropped because
        // template keys are present.
        file.setConfiguration(new Configuration_("x", Map.of("template.a", "1", "description", "D", "b", "2"), path));
        Configuration merged = file.getConfiguration();
        assertEquals("1", merged.getProperty("a"));
        assertEquals("D", merged.getProperty("description"));
        assertNull(merged.getProperty("b"));
        assertEquals("x", merged.getName());
        assertSame(path, merged.getPath());

        Configuration plain = new Configuration_("y", Map.of("b", "2"), path);
        file.setConfiguration(plain);
        // With no template keys the same instance comes back, not a copy.
        assertSame(plain, file.getConfiguration());
    }

    @Test
    void referenceTypeInfoReadsItsProperties() {
        ReferenceTypeInfo info = new ReferenceTypeInfo();
        info.setConfiguration(new Configuration_("cites", Map.of("active", "cites", "passive", "cited by",
            "eligible_for_comment", "false", "description", "A citation"), null));
        ReferenceType_.DisplayProperties display = info.asDisplayProperties();
        assertEquals("cites", display.getActiveVoiceVerb());
        assertEquals("cited by", display.getPassiveVoiceVerb());
        assertEquals("A citation", display.getDescription());
        assertFalse(info.isEligibleForDisplayingAsComment());

        // With no keys, getPassiveName returns its argument and comment display eligibility
        // defaults to true.
        info.setConfiguration(new Configuration_("none", Map.of(), null));
        assertEquals("p", info.getPassiveName("p"));
        assertTrue(info.isEligibleForDisplayingAsComment());
    }
}
