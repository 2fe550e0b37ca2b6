/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.zentavik.talent.models;

public final class ProgramInfo {}
