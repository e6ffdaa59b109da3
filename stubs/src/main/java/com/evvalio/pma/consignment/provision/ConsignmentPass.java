// Stand-in for the pass the platform's consignment workflows make over a consignment's requests: each request read from the provider, bad records rejected, a provider error failing the consignment.
package com.evvalio.pma.consignment.provision;

import com.evvalio.pma.request.Request;
import com.evvalio.standardinfrastructure.workflow.WorkflowException;

import java.util.function.Supplier;

import org.apache.log4j.Logger;

/**
 * The pass the issuer, upload and account deletion consignment workflows share. A provider error
 * naming a record rejects that record and the pass goes on; any other provider error fails the
 * consignment. The provider is ended in every case.
 */
public final class ConsignmentPass
{
    /**
     * A step of the pass.
     * @param <T> what the step takes
     */
    public interface Step<T>
    {
        /**
         * @param value what the step takes
         * @throws WorkflowException when the workflow cannot go on
         */
        void take(T value) throws WorkflowException;
    }

    private ConsignmentPass()
    {
    }

    /**
     * One pass over the consignment's requests.
     * @param requests the provider of the pass
     * @param sourceFilename the consignment's file name, for the log
     * @param validating whether the pass validates (else it provides)
     * @param logger the workflow's logger
     * @param rejectRecord takes the error of a record the provider rejected
     * @param provided takes each request read
     * @param failed takes the error that failed the consignment
     * @return the requests read, or -1 when the consignment failed
     * @throws WorkflowException from a step
     */
    public static int run(RequestProvider requests, Supplier<String> sourceFilename, boolean validating, Logger logger,
        Step<ProviderException> rejectRecord, Step<Request> provided, Step<ProviderException> failed) throws WorkflowException
    {
        int count = 0;
        try
        {
            requests.begin();
            while (requests.hasNext())
            {
                Request request;
                try
                {
                    request = requests.next();
                }
                catch (ProviderException e)
                {
                    if (e.getId() == null)
                    {
                        throw e;
                    }
                    rejectRecord.take(e);
                    continue;
                }
                if (request == null)
                {
                    continue;
                }
                count++;
                provided.take(request);
            }
        }
        catch (ProviderException e)
        {
            logger.warn("Consignment " + sourceFilename.get() + " failed while " + (validating ? "validating" : "providing")
                + ": " + e.getMessage());
            failed.take(e);
            return -1;
        }
        finally
        {
            try
            {
                requests.end();
            }
            catch (ProviderException e)
            {
                logger.warn("Provider end failed", e);
            }
        }
        return count;
    }
}
