/*
 * Reports consignments held in the database on the console. Each public method obtains a unit of
 * work from SessionManagerNonTx, reads IssuerConsignment and/or UploadConsignment objects, formats
 * each one with printConsignment, prints the text, commits, and releases the session in a finally
 * block. Prompts for the verbose flag, primary key or filename read through Monitor.input(), so
 * they consume lines from the same reader as the menus. printConsignment derives its counts from
 * the consignment's request counters and, in verbose mode, streams that consignment's
 * ProviderError rows through a cursored query in the same unit of work.
 */
package com.evvalio.stdpma.utils.monitor;

import com.evvalio.pma.consignment.Consignment;
import com.evvalio.pma.consignment.ProviderError;
import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignment;
import com.evvalio.pma.consignment.uploadconsignment.UploadConsignment;
import com.evvalio.standardinfrastructure.database.CursoredStreamIterator;
import com.evvalio.standardinfrastructure.database.SessionManagerNonTx;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.persistence.expressions.Expression;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.queries.CursoredStream;
import org.eclipse.persistence.queries.ReadAllQuery;
import org.eclipse.persistence.sessions.UnitOfWork;

/**
 * Holds no fields. Each public method acquires and releases its own unit of work, so one instance
 * can serve any number of menu choices.
 */
public class ConsignmentMonitor {

    /**
     * List all consignments
     */
    public void listAllConsignments() {
        // Any answer other than y or Y leaves the listing in short form.
        boolean verbose = false;

        try {
            BufferedReader in = Monitor.input();
            System.out.print("verbose? (y/n) ");
            // The answer is trimmed and uppercased, so " y " also counts as yes. At end of input
            // readLine returns null, and the resulting NullPointerException falls into the generic
            // handler, which prints "Bad input" before any session is opened.
            String choice = in.readLine().trim().toUpperCase();
            if (choice.equals("Y"))
                verbose = true;
        }
        catch (IOException ex) {
            System.out.println("IO Exception occurred : " + ex.getMessage());
            return;
        }
        catch (Exception ex) {
            System.out.println("Bad input");
            return;
        }

        // The unit of work is taken only after the prompt succeeded. The finally block releases
        // the session even when a query or the formatting throws.
        UnitOfWork uow = SessionManagerNonTx.getUnitOfWork();
        try
        {

        // Query IssuerConsignment
        ReadAllQuery query = new ReadAllQuery();
        query.setReferenceClass(IssuerConsignment.class);
        // Conforming makes the query also return objects registered or changed in this unit of
        // work, not only rows already in the database.
        query.conformResultsInUnitOfWork();
        Vector issuerconsignments = (Vector)uow.executeQuery(query);

        if (issuerconsignments!= null && !issuerconsignments.isEmpty()) {
            // Print each of the consignments
            for (int x = 0; x < issuerconsignments.size(); x++) {
                IssuerConsignment ic = (IssuerConsignment)issuerconsignments.elementAt(x);
                // The true flag selects the issuer branch of printConsignment, which casts to
                // IssuerConsignment.
                System.out.print(printConsignment(uow, ic, verbose, true));
            }
        }

        // Query UploadConsignment
        query = new ReadAllQuery();
        query.setReferenceClass(UploadConsignment.class);
        query.conformResultsInUnitOfWork();
        Vector uploadconsignments = (Vector)uow.executeQuery(query);

        if (uploadconsignments!= null && !uploadconsignments.isEmpty()) {
            // Print each of the consignments
            for (int x = 0; x < uploadconsignments.size(); x++) {
                UploadConsignment uc = (UploadConsignment)uploadconsignments.elementAt(x);
                // The false flag selects the upload branch, which casts to UploadConsignment and
                // can print the result filename.
                System.out.print(printConsignment(uow, uc, verbose, false));
            }
        }

        // Commit is reached only when both queries and all printing succeeded. Otherwise the
        // exception passes through and only the release in finally runs.
        uow.commit();
        }
        finally
        {
        SessionManagerNonTx.release();
        }
    }

    /**
     * Builds one framed block of text for a consignment. The issuer flag must match the runtime
     * class, because it decides which cast is applied; a mismatch throws ClassCastException.
     */
    private StringBuffer printConsignment(UnitOfWork uow, Consignment c, boolean verbose, boolean issuer) {
        StringBuffer s = new StringBuffer();

        int validated = c.getValidatedRequestsCount();
        int provided = c.getProvidedRequestsCount();
        int created = c.getCreatedRequestsCount();
        int failedCreation = provided - created;
        int successful = c.getSuccessfulRequestsCount();
        int failed = c.getFailedRequestsCount();
        int processed = successful + failed;
        // Derived as created minus successful minus failed. For example, created 10, successful 6
        // and failed 1 give processed 7 and waiting 3, which is the number shown in the waiting
        // message.
        int waiting = created - processed;

        s.append("------------------------------------------------------------\n");
        s.append("Primary Key             : "+c.getPrimaryKey()+"\n");
        if (verbose) {
            // A consignment with no area prints "unassigned" for both scope and area instead of
            // dereferencing the area.
            if (c.getArea() != null)
                s.append("Scope                   : "+c.getArea().getScope().getName()+"\n");
            else
                s.append("Scope                   : unassigned\n");
            if (c.getArea() != null)
                s.append("Area                    : "+c.getArea().getName()+"\n");
            else
                s.append("Area                    : unassigned\n");
            s.append("Request Source Id       : "+c.getRequestSourceID()+"\n");
            s.append("Owner                   : "+c.getOwnerId()+"\n");
        }
        if (issuer) {
            IssuerConsignment ic = (IssuerConsignment)c;
            // The source filename comes from the inbound recovery record for both consignment
            // kinds.
            s.append("Source filename         : "+ic.getInboundRecovery().getInboundFilename()+"\n");
        } else {
            UploadConsignment uc = (UploadConsignment)c;
            s.append("Source filename         : "+uc.getInboundRecovery().getInboundFilename()+"\n");
            // Only upload consignments have a result filename, and it is shown only in verbose
            // mode.
            if (verbose)
                s.append("Result filename         : "+uc.getOutgoingRecovery().getOutgoingFilename()+"\n");
        }
        // Completion is checked first. A terminal error changes the completion message, while an
        // incomplete consignment reports a terminal error on a separate line.
        if (c.isComplete()) {
            if (c.hasTerminalError())
                s.append("The consignment is complete, but encountered a terminal error\n");
            else
                s.append("The consignment is complete\n");
        } else {
            // When isWaiting is false the waiting figure is not printed, even if it is non-zero.
            if (c.isWaiting())
                s.append("The consignment is waiting for "+waiting+" request(s) to complete\n");
            else
                s.append("The consignment is not waiting and not complete\n");
            if (c.hasTerminalError())
                s.append("There has been a terminal error\n");
        }

        if (verbose) {
            s.append(provided+" request(s) provided in the source file\n");
            s.append(created+" request(s) created\n");
            s.append(validated+" request(s) validated\n");
            s.append(processed+" request(s) processed\n");
            s.append(successful+" request(s) successful\n");
            s.append(failed+" request(s) failed\n");

            // Print provider errors..
            Iterator i = getProviderErrors(uow, c);
            // The header is written only when at least one error row exists.
            if (i.hasNext()) {
                s.append("Provider errors : \n");
            }
            while (i.hasNext()) {
                ProviderError error = (ProviderError)i.next();
                s.append("  Type ["+error.getType()+"] Message ["+error.getMessage()+"]\n");
            }
        }
    
        s.append("------------------------------------------------------------\n\n");

        return s;
    }

    /**
     * Retrieve the provider errors (if any) that were created for the specified
     * consignment.
     */
    private Iterator getProviderErrors(UnitOfWork uow, Consignment c) {
        // Returns an iterator over ProviderError objects whose CONSIGNMENT_OID column equals the
        // consignment's primary key. Rows are fetched from the cursor as the caller iterates.
        ReadAllQuery query = new ReadAllQuery();
        ExpressionBuilder expressionBuilder = new ExpressionBuilder();

        query.setReferenceClass(ProviderError.class);
        // With a cursored stream, executeQuery returns a CursoredStream instead of a Vector, which
        // is why the result is cast before it is wrapped.
        query.useCursoredStream();
        // getField names the raw database column rather than a mapped attribute.
        query.setSelectionCriteria(expressionBuilder.getField("CONSIGNMENT_OID").equal(c.getPrimaryKey()));

        CursoredStream stream = (CursoredStream)uow.executeQuery(query);

        return new CursoredStreamIterator(stream);
    }

    /**
     * Retrieve a vector containing all consignments of the specified class that
     * are unfinished.
     */
    private Vector getUnfinishedConsignments(UnitOfWork uow, Class classname) {
        // Build the from clause
        ExpressionBuilder builder = new ExpressionBuilder();
        // Completed is 0 if the requests in the consignment are not complete
        Expression expression = builder.get("completed").equal(0);

        // The result is the Vector returned by readAllObjects for the given class, filtered on
        // completed equal to 0.
        Vector consignments = uow.readAllObjects(classname, expression);

        return consignments;
    }

    /**
     * Returns a vector of consignments that have source filenames that
     * contain the filename, ignoring case.
     */
    private Vector getConsignmentsByFilename(UnitOfWork uow, String filename, Class classname) {
        // Build the from clause
        ExpressionBuilder builder = new ExpressionBuilder();
        // Matches on any part of the name without regard to case. For example, "abc" matches
        // "in_ABC_01.dat", so one input can select several consignments.
        Expression expression = builder.get("sourceFilename").containsSubstringIgnoringCase(filename);

        Vector consignments = uow.readAllObjects(classname, expression);

        return consignments;
    }

    /**
     * Returns a vector of consignments that have a primary key that is the same
     * as the specified one.
     */
    private Vector getConsignmentsByPK(UnitOfWork uow, int pk, Class classname) {
        // Build the from clause
        ExpressionBuilder builder = new ExpressionBuilder();
        // Exact match on the primaryKey attribute. Callers run this once per consignment class
        // with the same key, so results can come from both classes.
        Expression expression = builder.get("primaryKey").equal(pk);

        Vector consignments = uow.readAllObjects(classname, expression);

        return consignments;
    }

    /**
     * List all unfinished consignments
     */
    public void listAllUnfinishedConsignments() {
        // Each call obtains and releases its own unit of work, so the issuer list and the upload
        // list come from separate reads.
        listUnfinishedIssuerConsignments();
        listUnfinishedUploadConsignments();
    }

    /**
     * List all unfinished issuer consignments.
     * It queries all the issuer consignments that are not complete.
     */
    public void listUnfinishedIssuerConsignments() {
        // Output is collected here and printed only after all consignments are formatted, so an
        // exception part-way through prints nothing from this list.
        StringBuffer s = new StringBuffer();

        // Get the UnitOfWork
        UnitOfWork uow = SessionManagerNonTx.getUnitOfWork();
        try
        {

        Vector issuer_consignments = getUnfinishedConsignments(uow, IssuerConsignment.class);

        if (issuer_consignments != null && !issuer_consignments.isEmpty()) {

            s.append("\nUnfinished issuer consignment(s) :\n");

            // Print each of the consignments
            for (int x = 0; x < issuer_consignments.size(); x++) {
                Consignment c = (Consignment)issuer_consignments.elementAt(x);

                // The listing is always verbose, so each consignment also triggers its own
                // provider-error query.
                s.append(printConsignment(uow, c, true, true));
            }
        } else {
            // A null or empty result produces this single message instead of a heading.
            s.append("\nNo unfinished issuer consignments found\n");
        }

        System.out.print(s.toString());

        uow.commit();
        }
        finally
        {
        SessionManagerNonTx.release();
        }
    }

    /**
     * List all unfinished upload consignments.
     * It queries all the upload consignments that are not complete.
     */
    public void listUnfinishedUploadConsignments() {
        StringBuffer s = new StringBuffer();

        // Get the UnitOfWork
        UnitOfWork uow = SessionManagerNonTx.getUnitOfWork();
        try
        {

        Vector upload_consignments = getUnfinishedConsignments(uow, UploadConsignment.class);

        if (upload_consignments != null && !upload_consignments.isEmpty()) {

            s.append("\nUnfinished upload consignment(s) :\n");

            // Print each of the consignments
            for (int x = 0; x < upload_consignments.size(); x++) {
                Consignment c = (Consignment)upload_consignments.elementAt(x);

                s.append(printConsignment(uow, c, true, false));
            }
        } else {
            // A null or empty result produces this single message instead of a heading.
            s.append("\nNo unfinished upload consignments found\n");
        }

        System.out.print(s.toString());

        uow.commit();
        }
        finally
        {
        SessionManagerNonTx.release();
        }
    }

    /**
     * This function reads a Consignment from the database by its Primary Key,
     * which is read in from the user.
     */
    public void retrieveConsignmentByPK() {
        int pk = 0;
        StringBuffer s = new StringBuffer();

        try {
            BufferedReader in = Monitor.input();
            System.out.print("Primary Key : ");
            // The key is parsed as a decimal int. Input such as "12a" throws
            // NumberFormatException, and end of input gives a null line and a
            // NullPointerException. Both print "Bad primary key" and return before a session is
            // opened.
            pk = new Integer(in.readLine().trim()).intValue();
        }
        catch (IOException ex) {
            System.out.println("IO Exception occurred : " + ex.getMessage());
            return;
        }
        catch (NumberFormatException | NullPointerException ex) {
            System.out.println("Bad primary key");
            return;
        }

        // Get the UnitOfWork
        UnitOfWork uow = SessionManagerNonTx.getUnitOfWork();
        try
        {

        // Both classes are looked up with the same key, and any matches are printed under separate
        // headings.
        Vector issuer_consignments = getConsignmentsByPK(uow, pk, IssuerConsignment.class);
        Vector upload_consignments = getConsignmentsByPK(uow, pk, UploadConsignment.class);

        // The not-found message is printed when both lookups come back empty. Otherwise each
        // non-empty list is appended under its own heading.
        if (((issuer_consignments == null) && (upload_consignments == null)) ||
             (issuer_consignments.isEmpty() && upload_consignments.isEmpty())) {
            System.out.println("No consignments found for primary key '"+pk+"'");
        } else {
            if (issuer_consignments != null && !issuer_consignments.isEmpty()) {
                s.append("\nIssuer consignment(s) :\n");

                // Print each of the consignments
                for (int x = 0; x < issuer_consignments.size(); x++) {
                    Consignment c = (Consignment)issuer_consignments.elementAt(x);

                    s.append(printConsignment(uow, c, true, true));
                }
            }
            if (upload_consignments != null && !upload_consignments.isEmpty()) {
                s.append("\nUpload consignment(s) :\n");

                // Print each of the consignments
                for (int x = 0; x < upload_consignments.size(); x++) {
                    Consignment c = (Consignment)upload_consignments.elementAt(x);

                    s.append(printConsignment(uow, c, true, false));
                }
            }
        }

        // When nothing was found the buffer is empty, so this prints just a blank line after the
        // not-found message.
        System.out.println(s.toString());

        uow.commit();
        }
        finally
        {
        SessionManagerNonTx.release();
        }
    }

    /**
     * This function reads a Consignment from the database using the filename
     * of the consignment.
     * read in the filename from the user to select into memory
     */
    public void retrieveConsignmentByFilename() {
        String filename = null;
        StringBuffer s = new StringBuffer();

        try {
            BufferedReader in = Monitor.input();
            System.out.print("Filename : ");
            // The filename is trimmed before matching. A null line at end of input throws
            // NullPointerException, which the generic handler reports as "Unknown filename".
            filename = in.readLine().trim();
        }
        catch (IOException ex) {
            System.out.println("IO Exception occurred : " + ex.getMessage());
            return;
        }
        catch (Exception ex) {
            System.out.println("Unknown filename");
            return;
        }

        // Get the UnitOfWork
        UnitOfWork uow = SessionManagerNonTx.getUnitOfWork();
        try
        {

        // Because of substring matching, a short input can list many consignments of each type.
        Vector issuer_consignments = getConsignmentsByFilename(uow, filename, IssuerConsignment.class);
        Vector upload_consignments = getConsignmentsByFilename(uow, filename, UploadConsignment.class);

        if (((issuer_consignments == null) && (upload_consignments == null)) ||
             (issuer_consignments.isEmpty() && upload_consignments.isEmpty())) {
            System.out.println("No consignments found for filename '"+filename+"'");
        } else {
            if (issuer_consignments != null && !issuer_consignments.isEmpty()) {
                s.append("\nIssuer consignment(s) :\n");

                // Print each of the consignments
                for (int x = 0; x < issuer_consignments.size(); x++) {
                    Consignment c = (Consignment)issuer_consignments.elementAt(x);

                    s.append(printConsignment(uow, c, true, true));
                }
            }
            if (upload_consignments != null && !upload_consignments.isEmpty()) {
                s.append("\nUpload consignment(s) :\n");

                // Print each of the consignments
                for (int x = 0; x < upload_consignments.size(); x++) {
                    Consignment c = (Consignment)upload_consignments.elementAt(x);

                    s.append(printConsignment(uow, c, true, false));
                }
            }
        }

        System.out.println(s.toString());

        uow.commit();
        }
        finally
        {
        SessionManagerNonTx.release();
        }
    }
}
