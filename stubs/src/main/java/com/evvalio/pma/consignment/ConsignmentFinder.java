// Stand-in for the platform's ConsignmentFinder: the finder the workflow engine uses for the stored consignments of one class, and which of the servers sharing them this one is.
package com.evvalio.pma.consignment;

public class ConsignmentFinder
{
    private final Class<?> consignmentClass;
    private int serverId;
    private int noOfServers;

    /**
     * @param consignmentClass the class of consignment found
     */
    public ConsignmentFinder(Class<?> consignmentClass)
    {
        this.consignmentClass = consignmentClass;
    }

    /** Sets this server's id and the number of servers sharing the consignments. */
    public void setServerId(int serverId, int noOfServers)
    {
        this.serverId = serverId;
        this.noOfServers = noOfServers;
    }
}
