package tsi.admin;

/**
 * A class used to gate access to the NoJournal implementation.
 */
public class NoDbManager { }
