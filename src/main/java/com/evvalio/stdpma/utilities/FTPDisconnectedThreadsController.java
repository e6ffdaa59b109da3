/*
 * Parks threads until notifyAllThreads releases them. addThread records a thread in a static list
 * shared by all instances, bumps the static counter and waits on this instance's monitor.
 * notifyAllThreads interrupts each listed thread, decrements the counter and removes it, pausing
 * sleepBeforeWakeUpTime milliseconds between threads. For a parked thread, the
 * InterruptedException thrown out of addThread is the release signal.
 */
package com.evvalio.stdpma.utilities;

import com.evvalio.standardinfrastructure.systemlogging.Message;

import java.util.Vector;

public class FTPDisconnectedThreadsController {
    
   
    /**
     * These fields are static and shared by all instances, so changes to the list and the counter
     * are made while holding the shared list's lock.
     */
    static int numberOfSleepingThreads;
    static Vector threadObjects = new Vector(100, 30);
    static int sleepBeforeWakeUpTime = 0;
    
    
    /**
     * The wait blocks the calling thread, so callers pass Thread.currentThread(). Only then does
     * the later interrupt reach the thread that is waiting.
     */
    public synchronized void addThread(Thread currentThread) throws InterruptedException {
        synchronized (threadObjects) {
            threadObjects.add(currentThread);
            this.numberOfSleepingThreads++;
        }
        waitForResourcesToBeFree();
        
    }

    private void waitForResourcesToBeFree() throws InterruptedException {
    
    try {
        this.wait();
    } catch (IllegalMonitorStateException e) {
        Message.alarm("inside IllegalMonitorException in  FTPDisconnectedThreadsController ");
    }
    
  } 
  
  public void notifyAllThreads()
  {
    
   
    try {
        Thread newThread = null;
        int i = 0;
           
        // each handled thread is removed, so index i always points at the next one
        while (i < threadObjects.size())
        {
            
            synchronized (threadObjects) {
                // The size checked by the while runs outside the lock, so it is checked again
                // here.
                if (i >= threadObjects.size()) break;
                newThread  = (Thread) threadObjects.elementAt(i);
                newThread.interrupt();
                numberOfSleepingThreads --;
                Message.alarm( " number of sleeping threads = " + numberOfSleepingThreads);
                threadObjects.remove(i);
            }
            try {
                // With sleepBeforeWakeUpTime at 0, threads are released back to back.
                Thread.currentThread().sleep(sleepBeforeWakeUpTime);
            } catch (InterruptedException e) {
                Message.alarm("inside InterruptedException in  FTPDisconnectedThreadsController ");
            }
            
            catch (IllegalMonitorStateException e) {
              Message.alarm("inside IllegalMonitorException in FTPDisconnectedThreadsController ");
            }
               
               
            
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
}
    
   


}
