/*
 * A single boolean test that implementations answer through isSatisfied.
 */
package com.jaldatro.veon.sdk;

public interface ConditionChecker {
  boolean isSatisfied();
}
