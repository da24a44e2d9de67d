/*
 * A posted task that builds the owner's member list, or attaches it again, when run.
 */
package unnamed;

class MemberListInitTask implements Runnable {
    final GuildDetailMemberFragment owner;

    MemberListInitTask(GuildDetailMemberFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.initMemberList();
    }
}
