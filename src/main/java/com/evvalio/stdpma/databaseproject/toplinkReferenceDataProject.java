/*
 * Read-only descriptor project whose construction switches the session manager to the reference
 * session.
 */
package com.evvalio.stdpma.databaseproject;

import com.evvalio.standardinfrastructure.database.AffinaTOPLinkSessionManager;

public class toplinkReferenceDataProject extends toplinkReadOnlyProject {

    static{
        System.out.println("** toplinkproject with refrence data descriptors (PMA)");
    }

    public toplinkReferenceDataProject() {
        // Runs on every instantiation.
        AffinaTOPLinkSessionManager.useReferenceSession();
        
        } //end constructor
    }
