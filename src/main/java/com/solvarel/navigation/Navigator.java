/*
 * Single-method contract: applyCommand carries out one navigation Command.
 */
package com.solvarel.navigation;

public interface Navigator {
  void applyCommand(Command command);
}
