/*
 * Wires a barrier widget's start node into the layout dependency graph and resolves it from the
 * positions of the widgets it references. apply() links the start node two ways to one edge of
 * each counted referenced widget, and registers the barrier widget's own start and end nodes as
 * dependents of that start node. resolve() then takes the smallest or largest target value plus
 * the margin, and applyToWidget() copies the result into X or Y. reset() clears the start node so
 * apply() can rebuild the links.
 */
package unnamed;

import java.util.ArrayList;

public final class BarrierRun extends LayoutRun {
    public BarrierRun(LayoutWidget widget) {
        super(widget);
    }

    @Override
    public final void apply() {
        LayoutWidget runWidget = this.widget;
        if (runWidget instanceof BarrierWidget) {
            // This is set for every BarrierWidget, even when barrierType matches none of the
            // handled values and no links are made.
            this.start.delegated = true;
            BarrierWidget barrierWidget = (BarrierWidget) runWidget;
            int direction = barrierWidget.barrierType;
            boolean allowsGoneWidget = barrierWidget.allowsGoneWidget;
            int i = 0;
            ResolutionNode target = null;

            // barrierType picks the referenced edge and the node type: 0 uses horizontalRun.start
            // (type 4), 1 uses horizontalRun.end (type 5), 2 uses verticalRun.start (type 6) and 3
            // uses verticalRun.end (type 7).
            if (direction != 0) {
                if (direction == 1) {
                    ResolutionNode startNode = this.start;
                    startNode.type = 5;
                    while (i < barrierWidget.widgetCount) {
                        LayoutWidget widget = barrierWidget.widgets[i];
                        // Widgets whose visibility is 8 are skipped unless allowsGoneWidget is
                        // set. Each link is recorded on both sides: the target lists startNode as
                        // a dependent, and startNode lists the target.
                        if (allowsGoneWidget || widget.visibility != 8) {
                            target = widget.horizontalRun.end;
                            target.dependents.add(startNode);
                            startNode.targets.add(target);
                        }
                        i++;
                    }
                    // Directions 0 and 1 register the barrier's own horizontal nodes, while 2 and
                    // 3 register its vertical nodes.
                    addDependency(this.widget.horizontalRun.start);
                    addDependency(this.widget.horizontalRun.end);
                } else if (direction == 2) {
                    ResolutionNode startNode2 = this.start;
                    startNode2.type = 6;
                    while (i < barrierWidget.widgetCount) {
                        LayoutWidget widget2 = barrierWidget.widgets[i];
                        if (allowsGoneWidget || widget2.visibility != 8) {
                            target = widget2.verticalRun.start;
                            target.dependents.add(startNode2);
                            startNode2.targets.add(target);
                        }
                        i++;
                    }
                    addDependency(this.widget.verticalRun.start);
                    addDependency(this.widget.verticalRun.end);
                } else if (direction == 3) {
                    ResolutionNode startNode3 = this.start;
                    startNode3.type = 7;
                    while (i < barrierWidget.widgetCount) {
                        LayoutWidget widget3 = barrierWidget.widgets[i];
                        if (allowsGoneWidget || widget3.visibility != 8) {
                            target = widget3.verticalRun.end;
                            target.dependents.add(startNode3);
                            startNode3.targets.add(target);
                        }
                        i++;
                    }
                    addDependency(this.widget.verticalRun.start);
                    addDependency(this.widget.verticalRun.end);
                }
            } else {
                ResolutionNode startNode = this.start;
                startNode.type = 4;
                while (i < barrierWidget.widgetCount) {
                    LayoutWidget widget = barrierWidget.widgets[i];
                    if (allowsGoneWidget || widget.visibility != 8) {
                        target = widget.horizontalRun.start;
                        target.dependents.add(startNode);
                        startNode.targets.add(target);
                    }
                    i++;
                }
                addDependency(this.widget.horizontalRun.start);
                addDependency(this.widget.horizontalRun.end);
            }
        }
    }

    /**
     * Makes the given node depend on this run's start node by adding it to start.dependents and
     * adding start to its targets.
     */
    public final void addDependency(ResolutionNode dependency) {
        this.start.dependents.add(dependency);
        dependency.targets.add(this.start);
    }

    @Override
    public final void applyToWidget() {
        LayoutWidget runWidget = this.widget;
        if (runWidget instanceof BarrierWidget) {
            BarrierWidget barrierWidget = (BarrierWidget) runWidget;
            int orientation = barrierWidget.barrierType;
            ResolutionNode startNode = this.start;
            // Orientations 0 and 1 write the resolved value to X, and all other values write it to
            // Y.
            if (orientation != 0 && orientation != 1) {
                this.widget.Y = startNode.value;
            } else {
                this.widget.X = startNode.value;
            }
        }
    }

    @Override
    public final void reset() {
        // Drops the group and clears the start node, so apply() has to run again before the next
        // resolve().
        this.group = null;
        this.start.clear();
    }

    @Override
    public final boolean canResolve() {
        return false;
    }

    @Override
    public final void resolve(NodeDependency dependency) {
        BarrierWidget barrier = (BarrierWidget) this.widget;
        int state = barrier.barrierType;
        ResolutionNode startNode = this.start;
        ArrayList targets = startNode.targets;
        int size = targets.size();
        int largest = 0;
        // -1 marks that no minimum has been seen yet. With no targets, min stays -1 and largest
        // stays 0, so type 0 or 2 resolves to margin - 1 and the other types to margin.
        int min = -1;
        for (int index = 0; index < size; index++) {
            int value = ((ResolutionNode) targets.get(index)).value;
            if (min == -1 || value < min) {
                min = value;
            }
            if (largest < value) {
                largest = value;
            }
        }

        // Example: target values 10, 30 and 20 with margin 5 resolve to 15 for types 0 and 2, and
        // to 35 for types 1 and 3.
        if (state == 0 || state == 2) {
            startNode.resolve(min + barrier.margin);
        } else {
            startNode.resolve(largest + barrier.margin);
        }
    }
}
