/*
 * Business methods of the EMV script request bean: processing script update requests, sending and
 * handling ESP card setup messages, and requesting and staging scripts. The two response handlers
 * can also throw ESPErrorException.
 */
package com.evvalio.stdpma.ejb.emvscriptrequest;

import com.evvalio.stdpma.ESPErrorException;

import java.rmi.RemoteException;
import java.util.List;

public interface EMVScriptRequestManagerBusiness 
{		
	public void processScriptUpdates( List requests ) throws RemoteException;
	public void sendESPCardSetupRequests( String cardId ) throws RemoteException;
	public void handleESPCardSetupResponse( String message ) throws RemoteException,ESPErrorException;
	public void processCustServicesSendScriptRequest( String cardId ) throws RemoteException;
	public void handleStageScriptResponse( String message ) throws RemoteException,ESPErrorException;
}
