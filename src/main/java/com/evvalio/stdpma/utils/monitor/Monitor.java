/*
 * Drives a console menu. main reads numbered choices from System.in, dispatches to submenus for
 * consignments, requests, database sessions and workflows, and loops until choice 5. Each submenu
 * loops on its own menu until its Back number, delegating to ConsignmentMonitor, RequestMonitor or
 * WorkflowMonitor. main stores its reader in the static mainIn so that input() gives the same
 * buffered reader to prompts inside the monitors, and lines typed for one prompt are not buffered
 * away by another reader. A non-numeric or missing line ends the current loop through the catch
 * blocks rather than showing the menu again.
 */
package com.evvalio.stdpma.utils.monitor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Monitor {

    /**
     * Set once by main before the first menu is shown. It stays null when the class is used
     * without main.
     */
    private static BufferedReader mainIn;

    /**
     * The reader main created on System.in, so that every menu and prompt shares its buffered
     * input, or a new reader when main has not run.
     */
    static BufferedReader input() {
        // Without main, each call wraps System.in in a new reader instead of sharing one.
        return mainIn != null ? mainIn : new BufferedReader(new InputStreamReader(System.in));
    }

    /**
     * The numbers shown here must match the switch in main, where 5 ends the program.
     */
    public void displayTopLevelMenu() {
        System.out.println("\n1. Consignments");
        System.out.println("2. Requests");
        System.out.println("3. Database Sessions");
        System.out.println("4. Workflows");
        System.out.println("5. Exit");

        System.out.print("\nEnter choice (1-5) : ");
    }

    /**
     * The numbers must match the switch in monitorConsignments, where 7 returns to the top-level
     * menu.
     */
    private void displayConsignmentMenu() {
        System.out.println("\n1. Retrieve all consignments");
        System.out.println("2. Retrieve unfinished consignments");
        System.out.println("3. Retrieve unfinished issuer consignments");
        System.out.println("4. Retrieve unfinished upload consignements");
        System.out.println("5. Retrieve consignment by filename");
        System.out.println("6. Retrieve consignment by primary key");
        System.out.println("7. Back");

        System.out.print("\nEnter choice (1-7) : ");
    }

    private void displayRequestMenu() {
        System.out.println("\n1. Retrieve all outstanding requests");
        System.out.println("2. Retrieve request by tracking id");
        System.out.println("3. Retrieve requests by state");
        System.out.println("4. Retrieve requests awaiting SDS notification");
        System.out.println("5. Requests received during time period");
        System.out.println("6. Back");

        System.out.print("\nEnter choice (1-6) : ");
    }

    private void displayWorkflowMenu() {
        System.out.println("\n1. List all pending workflows");
        System.out.println("2. Back");

        System.out.print("\nEnter choice (1-2) : ");
    }

    /**
     * One ConsignmentMonitor serves every choice until 7 is entered.
     */
    public void monitorConsignments(BufferedReader in) {
        try {
            ConsignmentMonitor consignments = new ConsignmentMonitor();
            int choice = 0;

            while (choice != 7) {
                displayConsignmentMenu();

                // An integer outside 1 to 7, for example 9, reaches the default case and the menu
                // repeats. A non-integer such as "x" throws NumberFormatException, which is caught
                // outside the loop, so the submenu prints "Unknown option" and returns to the
                // top-level menu.
                choice = new Integer(in.readLine().trim()).intValue();
                switch (choice) {
                    case 1: {
                        // List all Consignments
                        consignments.listAllConsignments();
                        break;
                    }
                    case 2: {
                        // List all unfinished consignments
                        consignments.listAllUnfinishedConsignments();
                        break;
                    }
                    case 3: {
                        // List unfinished issuer consignments
                        consignments.listUnfinishedIssuerConsignments();
                        break;
                    }
                    case 4: {
                        // List unfinished upload consignments
                        consignments.listUnfinishedUploadConsignments();
                        break;
                    }
                    case 5: {
                        // Read a consignment by filename
                        consignments.retrieveConsignmentByFilename();
                        break;
                    }
                    case 6: {
                        // Read a consignment by primary key
                        consignments.retrieveConsignmentByPK();
                        break;
                    }
                    // The break only leaves the switch. The while condition then sees 7 and ends
                    // the loop.
                    case 7: {
                        // Back
                        break;
                    }
                    default : {
                        System.out.println("Unknown option");
                    }
                }
            }
        } catch (IOException ex) {
            System.out.println("IO exception occurred : "+ex.getMessage());
        } catch (NumberFormatException | NullPointerException ex) {
            System.out.println("Unknown option");
        }
    }

    public void monitorRequests(BufferedReader in) {
        try {
            // A new RequestMonitor is created each time this submenu is entered.
            RequestMonitor requests = new RequestMonitor();

            int choice = 0;

            while (choice != 6) {
                displayRequestMenu();

                // Choice 6 ends the loop. Non-numeric input leaves the submenu through the catch,
                // as in the consignment menu.
                choice = new Integer(in.readLine().trim()).intValue();
                switch (choice) {

                    case 1: {
                        // List all outstanding requests
                        requests.listOutstandingRequests();
                        break;
                    }
                    case 2: {
                        // Read a request by tracking number
                        requests.retrieveRequestByTrackingId();
                        break;
                    }
                    case 3: {
                        // List requests by state
                        requests.retrieveRequestByState();
                        break;
                    }
                    case 4: {
                        // List requests awaiting SDS notification
                        requests.retrieveAwaitingSDSRequests();
                        break;
                    }
                    case 5: {
                        // List requests received in a time periods
                        requests.requestsDuringTimePeriod();
                        break;
                    }
                    case 6: {
                        // Back
                        break;
                    }
                    default : {
                        System.out.println("Unknown option");
                    }
                }
            }
        } catch (IOException ex) {
            System.out.println("IO exception occurred : "+ex.getMessage());
        } catch (NumberFormatException | NullPointerException ex) {
            System.out.println("Unknown option");
        }
    }

    /**
     * Prints a heading only and returns straight to the top-level menu.
     */
    public void monitorDatabaseSessions() {

        System.out.print("Database Sessions\n");
    }

    public void monitorWorkflows() {
        try {
            // This submenu reads through the reader shared with the top-level menu.
            BufferedReader in = input();
            WorkflowMonitor workflows = new WorkflowMonitor();

            int choice = 0;

            while (choice != 2) {
                displayWorkflowMenu();

                // Choice 2 ends the loop. Non-numeric or missing input leaves through the catch
                // below.
                choice = new Integer(in.readLine().trim()).intValue();
                switch (choice) {

                    case 1: {
                        // List all pending workflows
                        workflows.listPendingWorkflows();
                        break;
                    }
                    case 2: {
                        // back
                        break;
                    }
                    default : {
                        System.out.println("Unknown option");
                    }
                }
            }
        } catch (IOException ex) {
            System.out.println("IO exception occurred : "+ex.getMessage());
        } catch (NumberFormatException | NullPointerException ex) {
            System.out.println("Unknown option");
        }
    }

    public static void main(String[] args)
    {


        Monitor monitor = new Monitor();

        try {
            // The only reader on System.in when run from main. It is stored in mainIn before any
            // menu runs, so every prompt reads from its buffer.
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            mainIn = in;

            int choice = 0;

            while (choice != 5) {

                monitor.displayTopLevelMenu();

                // Unlike in the submenus, non-numeric input or end of input here ends the program
                // after printing "Unknown option", because the catch lies outside the loop.
                choice = new Integer(in.readLine().trim()).intValue();
                switch (choice) {
                    case 1: {
                        // The consignment and request submenus receive the reader directly, while
                        // the workflow submenu reaches it through input().
                        monitor.monitorConsignments(in);
                        break;
                    }
                    case 2: {
                        monitor.monitorRequests(in);
                        break;
                    }
                    case 3: {
                        monitor.monitorDatabaseSessions();
                        break;
                    }
                    case 4:
                    {
                        monitor.monitorWorkflows();
                        break;
                    }

                    // The break leaves the switch, and the while condition then sees 5 and ends
                    // main.
                    case 5 : {
                        break;
                    }
                    default : {
                        System.out.println("Unknown option");
                    }
                }
            }

        } catch (IOException ex) {
            System.out.println("IO exception occurred : "+ex.getMessage());
        } catch (NumberFormatException | NullPointerException ex) {
            System.out.println("Unknown option");
        }
    }
}
