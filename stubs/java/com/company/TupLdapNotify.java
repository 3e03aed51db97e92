/* Stand-in for the directory client's callback: receives the search records on the client's worker thread. */
package com.company;

public interface TupLdapNotify {
    void onTupLdapCallBack(TupResultValue result);
}
