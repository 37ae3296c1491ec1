/*
 * Prints one line per subset of the context's project set: all, active, inactive, and the
 * administer, read, post and reclassify permission subsets. Each line holds the subset label and
 * then its project names. The out, context and journal fields come from Test.init, which must run
 * first.
 */
package com.bralatix.view.test;

import com.bralatix.sdk.ProjectSet;
import com.bralatix.sdk.iter.ProjectIterator;

import java.io.IOException;

class ProjectSetTest extends Test {

        @Override
        public void run() throws IOException {
            ProjectSet set = journal.getProjects(context);
            printIterator("All", set.getAll());
            printIterator("Active", set.getActive());
            printIterator("Inactive", set.getInactive());
            printIterator("CanAdminister", set.getCanAdminister());
            printIterator("CanRead", set.getCanRead());
            printIterator("CanPost", set.getCanPost());
            printIterator("CanReclassify", set.getCanReclassify());
        }

        /**
         * Writes the label and a colon, then a space before each project name, and ends the line;
         * an empty iterator yields just "Label:".
         */
        private final void printIterator(String name, ProjectIterator iter) throws IOException {
            out.print(name);
            out.print(":");
            while (iter.hasNext()) {
                out.print(" ");
                out.print(iter.nextProject().getName());
            }
            out.println();
        }

    }
