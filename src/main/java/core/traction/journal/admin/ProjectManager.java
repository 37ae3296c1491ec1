package core.traction.journal.admin;

import core.traction.journal.atom.Project_;

public interface ProjectManager<D, P extends Project_> {
	public interface ProjectCount {
		public int getActive();
	}

	/**
	 * @return the highest project id in use
	 */
	public int getLastProjectId();

	public ProjectCount getProjectCount();
}
