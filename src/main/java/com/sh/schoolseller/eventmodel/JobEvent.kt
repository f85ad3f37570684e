package com.sh.schoolseller.eventmodel

/** Posted on EventBus after a job change: 1 part-time job (or payment), 2 tutor job. */
class JobEvent(val state: Int)
