/*
 * An empty final class with no members, holding no state or behaviour.
 */
package com.solvarel.m3.model;

public final class M3PayloadsKt {}
