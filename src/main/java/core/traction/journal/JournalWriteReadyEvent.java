package core.traction.journal;

/**
 * Posted once the journal's indices are current, so that it may be written to.
 */
public final class JournalWriteReadyEvent {
}
