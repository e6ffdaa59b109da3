/*
 * Seeds the database once per class with a scope, an area, an unfinished issuer consignment and
 * two requests. The tests then drive Monitor.main through scripted menu choices and search its
 * captured console output. A millisecond suffix makes the filename, the scope name and the
 * tracking ids unique, so the assertions pick out this run's rows even in a database that is
 * reused. runMonitor swaps System.in and System.out for the call and restores them afterwards. set
 * writes each attribute through its persistence mapping instead of through accessors.
 */
package com.evvalio.stdpma.utils.monitor;

import static org.junit.Assert.assertTrue;

import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignment;
import com.evvalio.pma.consignment.issuerconsignment.IssuerConsignmentData;
import com.evvalio.pma.request.IssuerCardRequest;
import com.evvalio.pma.request.IssuerRequestDetails;
import com.evvalio.pma.request.data.CardRequestDetails;
import com.evvalio.pma.request.renewrequest.RenewCardRequest;
import com.evvalio.standardinfrastructure.appconfig.AppConfig;
import com.evvalio.standardinfrastructure.database.AffinaTOPLinkSessionManager;
import com.evvalio.standardinfrastructure.database.SessionManagerTx;
import com.evvalio.standardinfrastructure.multiissuer.Area;
import com.evvalio.standardinfrastructure.multiissuer.Scope;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.mappings.AggregateObjectMapping;
import org.eclipse.persistence.sessions.DatabaseSession;
import org.eclipse.persistence.sessions.UnitOfWork;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The monitor's menus, run through Monitor.main with typed input on System.in against rows stored
 * in the database.
 */
public class MonitorTest
{
    /**
     * seed fills this field and set reads it, so set cannot be called before seed has fetched the
     * session.
     */
    private static DatabaseSession session;
    /**
     * It is taken once when the class loads, so every name built from it within one run carries
     * the same suffix.
     */
    private static final String SUFFIX = Long.toString(System.currentTimeMillis());
    private static final String FILENAME = "monitor-unfinished-" + SUFFIX + ".xml";
    private static final String TRACKING_ID = "MON-" + SUFFIX;

    @BeforeClass
    public static void seed()
    {
        // Only when no URL is configured does the test use a fresh H2 file database under target,
        // in a directory named by the current time, so each run starts empty. NON_KEYWORDS lets
        // VALUE, PRIMARY and OFFSET serve as column names. The property must be set before the
        // session bean is fetched below.
        if (System.getProperty(AffinaTOPLinkSessionManager.URL_PROPERTY) == null)
        {
            File db = new File("target/test-db/" + System.currentTimeMillis() + "/pma");
            System.setProperty(AffinaTOPLinkSessionManager.URL_PROPERTY,
                "jdbc:h2:file:" + db.getAbsolutePath() + ";NON_KEYWORDS=VALUE,PRIMARY,OFFSET");
        }
        session = ((AffinaTOPLinkSessionManager)AppConfig.getBean(AppConfig.SESSION_MANAGER_PMA)).getSession();
        // Every object below is registered in this one unit of work, and the single commit at the
        // end writes them all.
        UnitOfWork uow = SessionManagerTx.getUnitOfWork();
        Scope scope = new Scope();
        set(scope, "name", "MonitorScope" + SUFFIX);
        Area area = new Area();
        set(area, "name", "MonitorArea");
        set(area, "scope", scope);

        // The completed value of 0 is what the first test relies on to find this consignment under
        // unfinished issuer consignments.
        IssuerConsignment consignment = new IssuerConsignment();
        set(consignment, "sourceFilename", FILENAME);
        set(consignment, "completed", Integer.valueOf(0));
        set(consignment, "area", area);
        // The consignment's embedded data is attached through its aggregate mapping, looked up on
        // the class descriptor.
        IssuerConsignmentData data = new IssuerConsignmentData();
        ((AggregateObjectMapping)session.getDescriptor(IssuerConsignment.class).getMappingForAttributeName("consignmentdata"))
            .setRealAttributeValueInObject(consignment, data);

        // The request gets empty details objects and a state of 2, the same state as the renewal
        // that the second test expects among pending workflows.
        IssuerCardRequest request = new IssuerCardRequest();
        set(request, "trackingid", TRACKING_ID);
        set(request, "area", area);
        set(request, "_state", Integer.valueOf(2));
        set(request, "m_issuerrequestdetails", new IssuerRequestDetails());
        set(request, "cardrequestdetails", new CardRequestDetails());

        uow.registerNewObject(scope);
        uow.registerNewObject(area);
        uow.registerNewObject(consignment);
        uow.registerNewObject(request);

        // The second request is of the renewal subclass, so the workflow listing has to report its
        // type.
        RenewCardRequest renewal = new RenewCardRequest();
        set(renewal, "trackingid", "RENEW-" + SUFFIX);
        set(renewal, "area", area);
        set(renewal, "_state", Integer.valueOf(2));
        set(renewal, "m_issuerrequestdetails", new IssuerRequestDetails());
        set(renewal, "cardrequestdetails", new CardRequestDetails());
        uow.registerNewObject(renewal);
        uow.commit();
    }

    @Test
    public void listsAnUnfinishedConsignmentAndFindsARequestByTrackingId()
    {
        // Consignments, unfinished issuer ones, back; requests, by tracking id, back; exit.
        String output = runMonitor("1", "3", "7", "2", "2", TRACKING_ID, "6", "5");

        // Each label is padded with spaces to a fixed column, so these strings must match the
        // monitor's layout exactly, spaces included.
        assertTrue(output, output.contains("Unfinished issuer consignment(s)"));
        assertTrue(output, output.contains("Source filename         : " + FILENAME));
        assertTrue(output, output.contains("Scope                   : MonitorScope" + SUFFIX));
        assertTrue(output, output.contains("Tracking Id               : " + TRACKING_ID));
        // The request type is expected as the simple class name.
        assertTrue(output, output.contains("Request Type              : IssuerCardRequest"));
        assertTrue(output, output.contains("Area                      : MonitorArea"));
    }

    @Test
    public void listsAPendingRenewalAsARenewCardRequest()
    {
        // Workflows, pending ones, back; exit.
        String output = runMonitor("4", "1", "2", "5");

        // The check of greater than 0 rejects both -1, meaning not found, and a match at the very
        // start, which would leave no header before it.
        int block = output.indexOf("Tracking id             : RENEW-" + SUFFIX);
        assertTrue(output, block > 0);
        // The header runs from the last dashed separator before the block up to the block. For
        // example, in "-----\nWorkflow is a renew card request\nTracking id ...", it is the
        // separator line and the type line. The type line checked therefore belongs to this
        // workflow and not to an earlier one.
        String header = output.substring(output.lastIndexOf("-----\n", block), block);
        assertTrue(output, header.contains("Workflow is a renew card request"));
    }

    /**
     * Runs the monitor with the lines typed one at a time, as a terminal hands them over, and
     * returns what it printed.
     */
    private static String runMonitor(final String... lines)
    {
        // The stream hands out at most the rest of one line per read, like a terminal. A buffering
        // reader in the monitor therefore receives each answer separately rather than all of them
        // in one read.
        InputStream typed = new InputStream()
        {
            // line indexes the next entry to hand out. pending holds the current entry's bytes
            // with a newline added, and next is the position within them.
            private int line;
            private byte[] pending = new byte[0];
            private int next;

            public int read()
            {
                byte[] one = new byte[1];
                // This goes through the bulk read so both paths share the same line state. It
                // returns -1 once every line has been handed out.
                return read(one, 0, 1) < 0 ? -1 : one[0];
            }

            public int read(byte[] buffer, int offset, int length)
            {
                // A new line is loaded only when the current one is used up, so a single call
                // never crosses a line end.
                if (next == pending.length)
                {
                    if (line == lines.length)
                    {
                        // End of input comes after the last line.
                        return -1;
                    }
                    pending = (lines[line++] + "\n").getBytes(StandardCharsets.UTF_8);
                    next = 0;
                }
                // For example, with pending "1\n" and a requested length of 8192, count is 2 and
                // next becomes 2, so the following call loads the next line.
                int count = Math.min(length, pending.length - next);
                System.arraycopy(pending, next, buffer, offset, count);
                next += count;
                return count;
            }
        };
        // The originals are saved so the finally block can restore them even if main throws. Later
        // tests then still have the real console.
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(typed);
        // Auto-flush sends println output into the buffer without an explicit flush.
        System.setOut(new PrintStream(printed, true));
        try
        {
            Monitor.main(new String[0]);
        }
        finally
        {
            System.setIn(in);
            System.setOut(out);
        }
        return new String(printed.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Sets an attribute through the mapping that maps it. */
    private static void set(Object object, String attribute, Object value)
    {
        // The descriptor is found from the object's class and the mapping from the attribute name.
        // The name must therefore be the mapped attribute name, which may be a field-style name
        // such as _state or m_issuerrequestdetails.
        ClassDescriptor descriptor = session.getDescriptor(object);
        descriptor.getMappingForAttributeName(attribute).setRealAttributeValueInObject(object, value);
    }
}
