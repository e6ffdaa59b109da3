// Stand-in for the secure delivery system's DestinationQuery: the remote interface of its destination query bean.
package com.evvalio.stdsds.ejb.destinationquery;

import javax.ejb.EJBObject;

public interface DestinationQuery extends EJBObject, DestinationQueryBusiness
{
}
