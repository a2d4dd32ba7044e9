/*
 * Stand-in for firebase-jobdispatcher (com.firebase.jobdispatcher), which no registry here serves.
 * Written for this project from its callers: a job service the system starts, bound to Android's
 * own JobService.
 */
package com.firebase.jobdispatcher;

public class JobParameters {

    private final android.app.job.JobParameters parameters;

    JobParameters(android.app.job.JobParameters parameters) {
        this.parameters = parameters;
    }
}
