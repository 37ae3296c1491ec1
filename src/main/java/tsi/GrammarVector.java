/*
 * Loads the grammar records for one FQID into a vector at construction and reports an estimated
 * byte size so the object can be held in a cache.
 */
package tsi;

import com.bralatix.sdk.util.cache.CacheableObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Vector;

public class GrammarVector implements CacheableObject {
		public Vector<AbstractGrammar> grammars_ = new Vector<AbstractGrammar>();
		
		public GrammarVector(long fqid, boolean includePreAndAnnotate) {
			try {
				// Any IOException from the lookup is rethrown as UncheckedIOException, so a failed
				// load never yields a half-built instance.
				tsiDb.Meta.findGrammarsRecords(fqid, grammars_, includePreAndAnnotate);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		
		public Vector<AbstractGrammar> getGrammars() {
			return(grammars_);
		}
		

		@Override
		public long bytesize() {
		 // Estimates 22 bytes per grammar, for example 10 grammars give 220; a null vector counts
		 // as 0.
		 return(grammars_ == null ? 0 : (grammars_.size() * 22));
		}

}
