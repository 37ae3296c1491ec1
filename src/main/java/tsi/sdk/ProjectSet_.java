/*
 * Offers a journal's projects as iterators, each a filter over the same list. Projects are
 * selected by their active flag or by whether the user holds a named right on the project's id.
 * Each call builds a fresh, lazy stream, so the list and the user's rights are read as iteration
 * proceeds.
 */
package tsi.sdk;

import com.bralatix.sdk.Project;
import com.bralatix.sdk.ProjectSet;
import com.bralatix.sdk.iter.ProjectIterator;

import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import tsi.atom.TsiDbProject;
import tsi.atom.TsiDbUser;

/**
 * The projects of a journal, in record order, with the rights of one user.
 */
final class ProjectSet_ implements ProjectSet {

    private final List<TsiDbProject> projects;
    private final TsiDbUser user;

    ProjectSet_(List<TsiDbProject> projects, TsiDbUser user) {
        this.projects = projects;
        this.user = user;
    }

    private ProjectIterator filter(Predicate<TsiDbProject> test) {
        // The stream is lazy: the test runs as hasNext and nextProject advance, not when filter
        // returns.
        Iterator<TsiDbProject> i = projects.stream().filter(test).iterator();
        return new ProjectIterator() {
            @Override
            public boolean hasNext() {
                return i.hasNext();
            }

            @Override
            public Project nextProject() {
                // Past the end, this throws NoSuchElementException from the stream iterator.
                return i.next();
            }
        };
    }

    private ProjectIterator may(String right) {
        // The test asks the user about the right for each project's id; the right names are those
        // passed below.
        return filter(p -> user.may(right, p.getId()));
    }

    @Override
    public ProjectIterator getAll() {
        // Returns every project, in list order.
        return filter(p -> true);
    }

    @Override
    public ProjectIterator getActive() {
        return filter(TsiDbProject::isActive);
    }

    @Override
    public ProjectIterator getInactive() {
        return filter(p -> !p.isActive());
    }

    @Override
    public ProjectIterator getCanAdminister() {
        return may("admin");
    }

    @Override
    public ProjectIterator getCanRead() {
        return may("read");
    }

    @Override
    public ProjectIterator getCanPost() {
        return may("post");
    }

    @Override
    public ProjectIterator getCanReclassify() {
        return may("reclassify");
    }
}
