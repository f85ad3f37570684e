/*
 * Declares an empty class with no fields, so instances hold no data.
 */
package com.sh.schoolseller.eventmodel

class MsgEvent
