/*
 * Declares one callback for recording that the account details screen was shown.
 */
package com.solvarel.content.accounts.details;

public interface OfficialAccountDetailsAnalyticsHolder {
    void logShowScreen();
}
