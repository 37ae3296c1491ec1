package com.bralatix.sdk;

import core.traction.sdk.security.PermissionsTestModerationMode;

import java.util.Date;

/**
 * What the current user may see and do in the journal.
 */
public interface Context {
	/**
	 * Answers the rights of one user.
	 */
	public interface SecurityManager {
		public boolean checkReadQ(TractionId id, PermissionsTestModerationMode mode);

		public boolean checkAccessQ(Project project);

		public boolean checkReclassifyQ(LabelName label);

		public void checkReclassifyX(LabelName label) throws AuthenticationException;
	}

	public interface RapidSelector {
		public TractionId parseTractionId(String s);
	}

	public User getUser();

	public SecurityManager getSecurityManager();

	public RapidSelector getRapidSelector();

	public Journal getJournal();

	/**
	 * @return the same request on every call
	 */
	public CJournalRequest getDefaultJournalRequest();

	/**
	 * @return a new request on every call
	 */
	public CJournalRequest createCleanJournalRequest();

	public Date getTodaysDate();
}
